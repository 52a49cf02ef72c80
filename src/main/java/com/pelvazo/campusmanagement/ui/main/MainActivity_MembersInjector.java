/*
 * Sets a MainActivity's sosRepository and socketClient fields from two providers. injectMembers
 * draws one value from each provider, repository first, and passes it to the matching static
 * setter, which writes the field directly.
 */
package com.pelvazo.campusmanagement.ui.main;

import com.pelvazo.campusmanagement.data.repo.SosRepository;
import com.pelvazo.campusmanagement.helper.SocketClient;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SosRepository> sosRepositoryProvider;

  private final Provider<SocketClient> socketClientProvider;

  private MainActivity_MembersInjector(Provider<SosRepository> sosRepositoryProvider,
      Provider<SocketClient> socketClientProvider) {
    this.sosRepositoryProvider = sosRepositoryProvider;
    this.socketClientProvider = socketClientProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SosRepository> sosRepositoryProvider, Provider<SocketClient> socketClientProvider) {
    return new MainActivity_MembersInjector(sosRepositoryProvider, socketClientProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The providers are queried on every call, so repeated injection may swap in different
    // objects.
    injectSosRepository(instance, sosRepositoryProvider.get());
    injectSocketClient(instance, socketClientProvider.get());
  }

  public static void injectSosRepository(MainActivity instance, SosRepository sosRepository) {
    instance.sosRepository = sosRepository;
  }

  /**
   * This is a plain field write with no null check. It can be used on its own when the caller
   * already holds a SocketClient.
   */
  public static void injectSocketClient(MainActivity instance, SocketClient socketClient) {
    instance.socketClient = socketClient;
  }
}
