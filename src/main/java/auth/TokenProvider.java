package auth;

import com.google.android.gms.tasks.Task;

/**
 * An interface for token providers.
 */
public interface TokenProvider {
  /**
   * Returns the token for this provider.
   */
  String getToken();

  /**
   * Fetches the token for this provider.
   */
  Task<String> fetchToken();

  /**
   * Returns nothing, so callers cannot tell whether a token was held.
   */
  void clearToken();
}
