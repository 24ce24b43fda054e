/*
 * Holds one shared integer constant, zero, named as a default value.
 */
package app.wallet2;

public class WalletFlags {
    public static final int DEFAULT_VALUE = 0;
}
