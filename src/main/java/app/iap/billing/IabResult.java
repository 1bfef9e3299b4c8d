/*
 * Pairs a billing response code with a readable message. The helper's description of the code is
 * always included.
 */
package app.iap.billing;

import landador.kegelexercises.pelvicfloor.pfm.iap.v11.IabHelper;

public class IabResult {

    public int responseCode;

    public String message;

    public IabResult(int responseCode, String message) {
        this.responseCode = responseCode;
        // A null or blank message becomes just the code's description. Any other message gets the
        // description appended, for example "Setup successful. (response: <description of 0>)".
        if (message == null || message.trim().length() == 0) {
            this.message = IabHelper.describeResponse(responseCode);
        } else {
            this.message = new StringBuilder(message).append(" (response: ")
                    .append(IabHelper.describeResponse(responseCode)).append(")").toString();
        }
    }

    public boolean isSuccess() {
        // Only code 0 counts as success. Every other value, negative ones included, is a failure.
        return this.responseCode == 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("IabResult: ").append(this.message).toString();
    }

}
