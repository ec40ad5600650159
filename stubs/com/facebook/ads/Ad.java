// Stand-in for the Facebook Audience Network ad type the listeners are handed.
package com.facebook.ads;

public interface Ad {
}
