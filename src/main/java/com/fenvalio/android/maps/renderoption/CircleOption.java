package com.fenvalio.android.maps.renderoption;

/**
 * 圆型绘制参数
 */
public class CircleOption extends PlaneOption
{
}
