/* Stand-in for the Vungle SDK's play settings (see Vungle). */
package com.vungle.warren;

public class AdConfig {
}
