package co.lorbemex.android.network.request;

/**
 * The bearer token and the account it names.
 */
final class AuthSession {

    final String token;
    final AccountInfo accountInfo;

    AuthSession(String token, AccountInfo accountInfo) {
        this.token = token;
        this.accountInfo = accountInfo;
    }
}
