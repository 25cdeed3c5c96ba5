/*
 * Declares an empty package-private class with no members.
 */
package com.garsadex.sdk.Internal;

class EmptyInternalStub
{
}
