/* Stand-in for the Vungle SDK's error (see com.vungle.warren.Vungle). */
package com.vungle.warren.error;

public class VungleException extends Exception {
}
