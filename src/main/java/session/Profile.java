/*
 * Abstract profile that exposes a string key and an Android account, both supplied by subclasses.
 */
package session;

import android.accounts.Account;

public abstract class Profile {

	public abstract String getKey();

	public abstract Account getAccount();
}
