/*
 * An empty package-private class with no members.
 */
package com.garsadex.sandbox.business.watermark;

class WaterMarkStub {
}
