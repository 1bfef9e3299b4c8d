/*
 * Lets billing failures travel as a checked exception while keeping the response code and message
 * together in an IabResult; the int and String constructors build that result and delegate to the
 * IabResult one.
 */
package landador.kegelexercises.pelvicfloor.pfm.iap.v11;

import app.iap.billing.IabResult;

/**
 * Carries the IabResult. The exception message is the result's message.
 */
public class IabException extends Exception {
    public IabResult mResult;

    public IabException(int response, String message) {
        this(new IabResult(response, message), null);
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabException(IabResult r, Exception cause) {
        super(r.message, cause);
        mResult = r;
    }

    public IabResult getResult() { return mResult; }
}
