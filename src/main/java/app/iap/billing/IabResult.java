package app.iap.billing;

import c.b.b.a.StringUtils;

import landador.kegelexercises.pelvicfloor.pfm.iap.v11.IabHelper;

public class IabResult {

    public int responseCode;

    public String message;

    public IabResult(int responseCode, String message) {
        this.responseCode = responseCode;
        // A blank message is replaced by the description of the code. Otherwise the description is
        // appended, e.g. "Setup successful. (response: <description of 0>)".
        if (message == null || message.trim().length() == 0) {
            this.message = IabHelper.describeResponse(responseCode);
        } else {
            this.message = StringUtils.concatBuilder(message, " (response: ")
                    .append(IabHelper.describeResponse(responseCode)).append(")").toString();
        }
    }

    public boolean isSuccess() {
        return this.responseCode == 0;
    }

    @Override
    public String toString() {
        return StringUtils.startBuilder("IabResult: ").append(this.message).toString();
    }

}
