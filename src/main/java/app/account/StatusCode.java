/*
 * Status code constants, with zero as the success value CODE_OK.
 */
package app.account;

public class StatusCode {

    public final static int CODE_OK = 0;

}
