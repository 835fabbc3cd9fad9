/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.hpplay.sdk.source.mdns.xbill.dns;

class Oooo000 {}
