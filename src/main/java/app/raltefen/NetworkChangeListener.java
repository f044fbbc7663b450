/*
 * Forwards the callbacks for a network becoming available, changing capabilities or being lost to
 * its monitor, each time posting a new NetworkUpdate created on that monitor.
 */
package app.raltefen;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkChangeListener
  extends ConnectivityManager.NetworkCallback
{
  public final NetworkMonitor owner;

  public NetworkChangeListener(NetworkMonitor networkMonitor)
  {
    this.owner = networkMonitor;
  }

  @Override
  public final void onAvailable(Network network)
  {
    // The network argument is ignored; all three callbacks trigger the same kind of update.
    owner.post(owner.new NetworkUpdate());
  }

  @Override
  public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities)
  {
    owner.post(owner.new NetworkUpdate());
  }

  @Override
  public final void onLost(Network network)
  {
    owner.post(owner.new NetworkUpdate());
  }
}
