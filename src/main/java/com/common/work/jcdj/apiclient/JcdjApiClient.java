/*
 * Declares an empty class with no fields and no methods.
 */
package com.common.work.jcdj.apiclient;

public class JcdjApiClient {
}
