/*
 * Produces DeleteUserViewModel instances for Dagger. create stores the repository provider, and
 * get fetches a repository from it on each call and passes it to newInstance, which runs the
 * constructor.
 */
package com.pelvazo.campusmanagement.viewModel;

import com.pelvazo.campusmanagement.data.repo.DeleteUserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeleteUserViewModel_Factory implements Factory<DeleteUserViewModel> {
  private final Provider<DeleteUserRepository> deleteUserRepositoryProvider;

  private DeleteUserViewModel_Factory(
      Provider<DeleteUserRepository> deleteUserRepositoryProvider) {
    this.deleteUserRepositoryProvider = deleteUserRepositoryProvider;
  }

  @Override
  public DeleteUserViewModel get() {
    return newInstance(deleteUserRepositoryProvider.get());
  }

  public static DeleteUserViewModel_Factory create(
      Provider<DeleteUserRepository> deleteUserRepositoryProvider) {
    return new DeleteUserViewModel_Factory(deleteUserRepositoryProvider);
  }

  // Static, so code that already holds a repository can build the model without going through a
  // provider.
  public static DeleteUserViewModel newInstance(DeleteUserRepository deleteUserRepository) {
    return new DeleteUserViewModel(deleteUserRepository);
  }
}
