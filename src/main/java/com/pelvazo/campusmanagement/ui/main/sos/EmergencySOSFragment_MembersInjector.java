/*
 * Sets an EmergencySOSFragment's socketClient and sosRepository fields from two providers, socket
 * client first. injectMembers draws one value from each provider and passes it to a static setter
 * that writes the field directly. The setters can also be called alone with existing objects.
 */
package com.pelvazo.campusmanagement.ui.main.sos;

import com.pelvazo.campusmanagement.data.repo.SosRepository;
import com.pelvazo.campusmanagement.helper.SocketClient;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EmergencySOSFragment_MembersInjector implements MembersInjector<EmergencySOSFragment> {
  private final Provider<SocketClient> socketClientProvider;

  private final Provider<SosRepository> sosRepositoryProvider;

  private EmergencySOSFragment_MembersInjector(Provider<SocketClient> socketClientProvider,
      Provider<SosRepository> sosRepositoryProvider) {
    this.socketClientProvider = socketClientProvider;
    this.sosRepositoryProvider = sosRepositoryProvider;
  }

  public static MembersInjector<EmergencySOSFragment> create(
      Provider<SocketClient> socketClientProvider,
      Provider<SosRepository> sosRepositoryProvider) {
    return new EmergencySOSFragment_MembersInjector(socketClientProvider, sosRepositoryProvider);
  }

  @Override
  public void injectMembers(EmergencySOSFragment instance) {
    // The providers are asked anew on every call, so repeated injection may replace both fields
    // with different objects.
    injectSocketClient(instance, socketClientProvider.get());
    injectSosRepository(instance, sosRepositoryProvider.get());
  }

  public static void injectSocketClient(EmergencySOSFragment instance,
      SocketClient socketClient) {
    instance.socketClient = socketClient;
  }

  /**
   * There is no null check, so whatever is passed, null included, becomes the field value.
   */
  public static void injectSosRepository(EmergencySOSFragment instance,
      SosRepository sosRepository) {
    instance.sosRepository = sosRepository;
  }
}
