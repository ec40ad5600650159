// Stand-in for the Facebook Audience Network ad error; none is ever reported here.
package com.facebook.ads;

public class AdError {
    public String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
