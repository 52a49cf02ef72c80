/*
 * Declares the injection component tree for CampusApplication, with SingletonC as the root and
 * each nested @Module naming one child subcomponent and binding its Builder to a generic builder
 * type. Parents reach children through those modules: SingletonC to ActivityRetainedC and
 * ServiceC, ActivityRetainedC to ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and
 * FragmentC to ViewWithFragmentC. Each parent also implements the entry point that returns its
 * children's builders. A child is therefore built from a live parent instance and can use every
 * binding of its ancestors, but never those of siblings or descendants.
 */
package com.pelvazo.campusmanagement;

import com.pelvazo.campusmanagement.data.di.ApiModule;
import com.pelvazo.campusmanagement.data.di.AppModule;
import com.pelvazo.campusmanagement.data.di.DatabaseModule;
import com.pelvazo.campusmanagement.data.di.RepositoryModule;
import com.pelvazo.campusmanagement.service.ForegroundService_GeneratedInjector;
import com.pelvazo.campusmanagement.ui.common.ResultFragment_GeneratedInjector;
import com.pelvazo.campusmanagement.ui.login.LoginActivity_GeneratedInjector;
import com.pelvazo.campusmanagement.ui.login.LoginFragment_GeneratedInjector;
import com.pelvazo.campusmanagement.ui.login.LoginResetPasswordFragment_GeneratedInjector;
import com.pelvazo.campusmanagement.ui.login.SignInFragment_GeneratedInjector;
import com.pelvazo.campusmanagement.ui.login.VerificationFragment_GeneratedInjector;
import com.pelvazo.campusmanagement.ui.main.CreateCodeFragment_GeneratedInjector;
import com.pelvazo.campusmanagement.ui.main.InputCodeFragment_GeneratedInjector;
import com.pelvazo.campusmanagement.ui.main.MainActivity_GeneratedInjector;
import com.pelvazo.campusmanagement.ui.main.MainFragment_GeneratedInjector;
import com.pelvazo.campusmanagement.ui.main.sos.EmergencySOSFragment_GeneratedInjector;
import com.pelvazo.campusmanagement.ui.registration.RegistrationActivity_GeneratedInjector;
import com.pelvazo.campusmanagement.ui.registration.RegistrationVerifyPasswordFragment_GeneratedInjector;
import com.pelvazo.campusmanagement.ui.registration.SignUpFragment_GeneratedInjector;
import com.pelvazo.campusmanagement.viewModel.AppViewModel_HiltModules;
import com.pelvazo.campusmanagement.viewModel.CreateCodeViewModel_HiltModules;
import com.pelvazo.campusmanagement.viewModel.DeleteUserViewModel_HiltModules;
import com.pelvazo.campusmanagement.viewModel.LocationViewModel_HiltModules;
import com.pelvazo.campusmanagement.viewModel.LoginViewModel_HiltModules;
import com.pelvazo.campusmanagement.viewModel.NotificationViewModel_HiltModules;
import com.pelvazo.campusmanagement.viewModel.PushyViewModel_HiltModules;
import com.pelvazo.campusmanagement.viewModel.ReasonViewModel_HiltModules;
import com.pelvazo.campusmanagement.viewModel.SMSViewModel_HiltModules;
import com.pelvazo.campusmanagement.viewModel.SosViewModel_HiltModules;
import com.pelvazo.campusmanagement.viewModel.ValidationViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A collection of components and submodules that Hilt generates.
 */
public final class CampusApplication_HiltComponents {
  /**
   * Private and not called here, so the class acts only as a namespace for the nested components
   * and modules.
   */
  private CampusApplication_HiltComponents() {
  }

  /**
   * Leaf component reached through FragmentC's builder module; it installs no modules, so a view
   * built with a fragment can use only bindings inherited from FragmentC, ActivityC,
   * ActivityRetainedC and SingletonC.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One component type serves all twelve fragment injectors listed, so a binding added here is
   * visible to every one of those fragments. Two injectors share the simple name
   * VerificationFragment_GeneratedInjector: the login one is imported and the registration one is
   * written fully qualified to avoid the clash. The entry points give fragments their default
   * ViewModel factories and the builder for ViewWithFragmentC.
   */
  @Subcomponent(
      modules =  {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements ResultFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      LoginResetPasswordFragment_GeneratedInjector,
      SignInFragment_GeneratedInjector,
      VerificationFragment_GeneratedInjector,
      CreateCodeFragment_GeneratedInjector,
      InputCodeFragment_GeneratedInjector,
      MainFragment_GeneratedInjector,
      EmergencySOSFragment_GeneratedInjector,
      RegistrationVerifyPasswordFragment_GeneratedInjector,
      SignUpFragment_GeneratedInjector,
      com.pelvazo.campusmanagement.ui.registration.VerificationFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC for views tied to an activity but not to a fragment; with no modules it
   * adds no bindings and inherits those of ActivityC and above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC rather than ActivityC, so ViewModels can use singleton and
   * activity-retained bindings but nothing bound in activity, fragment or view components. Each of
   * the eleven ViewModels has its BindsModule here and its KeyModule one level up in
   * ActivityRetainedC, and the two lists name the same eleven. The factories entry point is how
   * HiltViewModelFactory reads the ViewModel bindings out of a built instance.
   */
  @Subcomponent(
      modules =  {
          AppViewModel_HiltModules.BindsModule.class,
          CreateCodeViewModel_HiltModules.BindsModule.class,
          DeleteUserViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LocationViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          PushyViewModel_HiltModules.BindsModule.class,
          ReasonViewModel_HiltModules.BindsModule.class,
          SMSViewModel_HiltModules.BindsModule.class,
          SosViewModel_HiltModules.BindsModule.class,
          ValidationViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Single component shared by the login, main and registration activities through their injector
   * interfaces. It installs the builder modules for FragmentC and ViewC and implements both
   * builder entry points, so fragments and plain views are built from the activity's component. It
   * carries no scope annotation, so no scoped binding can be installed in it.
   */
  @Subcomponent(
      modules =  {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      RegistrationActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules =  {
          AppViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          CreateCodeViewModel_HiltModules.KeyModule.class,
          DeleteUserViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LocationViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          PushyViewModel_HiltModules.KeyModule.class,
          ReasonViewModel_HiltModules.KeyModule.class,
          SMSViewModel_HiltModules.KeyModule.class,
          SosViewModel_HiltModules.KeyModule.class,
          ValidationViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC outside the activity branch; ForegroundService, the only class it injects,
   * can use singleton bindings but none from activity-retained or lower components.
   */
  @Subcomponent
  public abstract static class ServiceC implements ForegroundService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules =  {
          ApiModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements CampusApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Listing a subcomponent here makes its Builder injectable in any component that installs this
   * module, which is FragmentC; the same pattern repeats in every module below, each installed in
   * exactly one parent.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of the activity component.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC alongside FragmentCBuilderModule, so fragment and view components are
   * siblings under it.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, not ActivityC, which is what keeps ViewModels out of the
   * activity branch.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is built from the retained parent.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, linking the activity branch to the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC; services get their component straight from the root.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
