/*
 * Builds LocationViewModel instances for Dagger. create keeps the location repository provider,
 * and get pulls a repository from it on each call and hands it to newInstance, which invokes the
 * constructor.
 */
package com.pelvazo.campusmanagement.viewModel;

import com.pelvazo.campusmanagement.data.repo.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("unchecked")
public final class LocationViewModel_Factory implements Factory<LocationViewModel> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private LocationViewModel_Factory(
      Provider<LocationRepository> locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public LocationViewModel get() {
    // A new LocationViewModel is built on each call; only the repository's own binding decides
    // whether the repository is shared.
    return newInstance(locationRepositoryProvider.get());
  }

  public static LocationViewModel_Factory create(
      Provider<LocationRepository> locationRepositoryProvider) {
    return new LocationViewModel_Factory(locationRepositoryProvider);
  }

  public static LocationViewModel newInstance(LocationRepository locationRepository) {
    return new LocationViewModel(locationRepository);
  }
}
