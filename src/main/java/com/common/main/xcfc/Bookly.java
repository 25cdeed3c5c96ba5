/*
 * A Book with no fields or behavior added.
 */
package com.common.main.xcfc;

public class Bookly extends Book{

}
