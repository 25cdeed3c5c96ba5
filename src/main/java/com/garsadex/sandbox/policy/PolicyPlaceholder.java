/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garsadex.sandbox.policy;

class PolicyPlaceholder {
}
