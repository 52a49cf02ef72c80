/*
 * Fills a ForegroundService's sosRepository, socketClient and locationRepository fields from three
 * providers. injectMembers pulls one value from each provider in that order and hands it to a
 * static setter that writes the field directly. The setters can also be called one at a time with
 * values already in hand. Because the fields are assigned from outside the class, they must be
 * visible within this package.
 */
package com.pelvazo.campusmanagement.service;

import com.pelvazo.campusmanagement.data.repo.LocationRepository;
import com.pelvazo.campusmanagement.data.repo.SosRepository;
import com.pelvazo.campusmanagement.helper.SocketClient;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ForegroundService_MembersInjector implements MembersInjector<ForegroundService> {
  private final Provider<SosRepository> sosRepositoryProvider;

  private final Provider<SocketClient> socketClientProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private ForegroundService_MembersInjector(Provider<SosRepository> sosRepositoryProvider,
      Provider<SocketClient> socketClientProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.sosRepositoryProvider = sosRepositoryProvider;
    this.socketClientProvider = socketClientProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<ForegroundService> create(
      Provider<SosRepository> sosRepositoryProvider, Provider<SocketClient> socketClientProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new ForegroundService_MembersInjector(sosRepositoryProvider, socketClientProvider, locationRepositoryProvider);
  }

  @Override
  public void injectMembers(ForegroundService instance) {
    // Each call to injectMembers asks every provider again, so injecting the same service twice
    // may replace its fields with different objects.
    injectSosRepository(instance, sosRepositoryProvider.get());
    injectSocketClient(instance, socketClientProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  /**
   * Assigns without a null check, so a null argument simply leaves the field null.
   */
  public static void injectSosRepository(ForegroundService instance,
      SosRepository sosRepository) {
    instance.sosRepository = sosRepository;
  }

  public static void injectSocketClient(ForegroundService instance, SocketClient socketClient) {
    instance.socketClient = socketClient;
  }

  public static void injectLocationRepository(ForegroundService instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
