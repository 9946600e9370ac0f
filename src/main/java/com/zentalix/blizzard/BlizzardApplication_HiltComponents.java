/*
 * Declares a Dagger component tree: one root component and nested subcomponents for services,
 * activity-retained state, view models, activities, fragments, views, and views inside fragments.
 * Each subcomponent is attached to its parent by a small module. That module lists the
 * subcomponent in `subcomponents` and binds its nested Builder to a Hilt builder interface, so the
 * parent can supply that interface. The tree runs SingletonC → ActivityRetainedC → ActivityC →
 * FragmentC → ViewWithFragmentC. ServiceC also hangs off SingletonC, and ViewModelC and ViewC hang
 * off ActivityRetainedC and ActivityC. Each component gets members-injection methods from the
 * injector interfaces it implements, and Hilt's managers reach the builders through its
 * entry-point interfaces.
 */
package com.zentalix.blizzard;

import com.zentalix.blizzard.di.NetworkModule;
import com.zentalix.blizzard.ui.MainActivity_GeneratedInjector;
import com.zentalix.blizzard.ui.auth.LoginActivity_GeneratedInjector;
import com.zentalix.blizzard.ui.auth.LoginViewModel_HiltModules;
import com.zentalix.blizzard.ui.clients.ClientDetailFragment_GeneratedInjector;
import com.zentalix.blizzard.ui.clients.ClientDetailViewModel_HiltModules;
import com.zentalix.blizzard.ui.clients.ClientEditFragment_GeneratedInjector;
import com.zentalix.blizzard.ui.clients.ClientEditViewModel_HiltModules;
import com.zentalix.blizzard.ui.clients.ClientsFragment_GeneratedInjector;
import com.zentalix.blizzard.ui.clients.ClientsViewModel_HiltModules;
import com.zentalix.blizzard.ui.export.ExportFragment_GeneratedInjector;
import com.zentalix.blizzard.ui.jobs.JobDetailFragment_GeneratedInjector;
import com.zentalix.blizzard.ui.jobs.JobDetailViewModel_HiltModules;
import com.zentalix.blizzard.ui.jobs.JobEditFragment_GeneratedInjector;
import com.zentalix.blizzard.ui.jobs.JobsFragment_GeneratedInjector;
import com.zentalix.blizzard.ui.jobs.JobsViewModel_HiltModules;
import com.zentalix.blizzard.ui.map.MapFragment_GeneratedInjector;
import com.zentalix.blizzard.ui.map.MapViewModel_HiltModules;
import com.zentalix.blizzard.ui.messages.MessagesFragment_GeneratedInjector;
import com.zentalix.blizzard.ui.messages.MessagesViewModel_HiltModules;
import com.zentalix.blizzard.ui.routes.RouteDetailFragment_GeneratedInjector;
import com.zentalix.blizzard.ui.routes.RouteDetailViewModel_HiltModules;
import com.zentalix.blizzard.ui.routes.RouteProcessingFragment_GeneratedInjector;
import com.zentalix.blizzard.ui.routes.RouteProcessingViewModel_HiltModules;
import com.zentalix.blizzard.ui.routes.RoutesFragment_GeneratedInjector;
import com.zentalix.blizzard.ui.routes.RoutesViewModel_HiltModules;
import com.zentalix.blizzard.ui.servicerequests.ServiceRequestsFragment_GeneratedInjector;
import com.zentalix.blizzard.ui.servicerequests.ServiceRequestsViewModel_HiltModules;
import com.zentalix.blizzard.ui.supplies.SuppliesFragment_GeneratedInjector;
import com.zentalix.blizzard.ui.supplies.SuppliesViewModel_HiltModules;
import com.zentalix.blizzard.ui.users.UserEditFragment_GeneratedInjector;
import com.zentalix.blizzard.ui.users.UsersFragment_GeneratedInjector;
import com.zentalix.blizzard.ui.users.UsersViewModel_HiltModules;
import com.zentalix.blizzard.ui.workorder.WorkOrderDetailFragment_GeneratedInjector;
import com.zentalix.blizzard.ui.workorder.WorkOrderDetailViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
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
import dagger.hilt.android.scopes.ActivityRetainedScoped;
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
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A class containing each component and module that Hilt generates.
 */
public final class BlizzardApplication_HiltComponents {
  /**
   * The private constructor blocks instantiation, so the class serves only as a namespace for the
   * nested component and module types.
   */
  private BlizzardApplication_HiltComponents() {
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements BlizzardApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * This subcomponent installs no modules and implements no injectors, so it offers only the
   * bindings it inherits from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Dagger supplies the implementation. Extending ServiceComponentBuilder is what lets
     * ServiceComponentManager use this builder through that Hilt type.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * SingletonC installs this module, which makes ServiceC its child and makes ServiceC.Builder
   * injectable inside SingletonC.
   */
  @dagger.Module(
      subcomponents = BlizzardApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Each BindsModule contributes one view model's binding into the map that HiltViewModelFactory
   * reads through ViewModelFactoriesEntryPoint. This list names the same fifteen view models as
   * the KeyModule list in ActivityRetainedC, and the two lists must stay in step when a view model
   * is added or removed.
   */
  @Subcomponent(
      modules = {
          ClientDetailViewModel_HiltModules.BindsModule.class,
          ClientEditViewModel_HiltModules.BindsModule.class,
          ClientsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          JobDetailViewModel_HiltModules.BindsModule.class,
          JobsViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MapViewModel_HiltModules.BindsModule.class,
          MessagesViewModel_HiltModules.BindsModule.class,
          RouteDetailViewModel_HiltModules.BindsModule.class,
          RouteProcessingViewModel_HiltModules.BindsModule.class,
          RoutesViewModel_HiltModules.BindsModule.class,
          ServiceRequestsViewModel_HiltModules.BindsModule.class,
          SuppliesViewModel_HiltModules.BindsModule.class,
          UsersViewModel_HiltModules.BindsModule.class,
          WorkOrderDetailViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Hilt's factory creates one ViewModelC per view model request through this builder.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @dagger.Module(
      subcomponents = BlizzardApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * The binding maps ViewModelComponentBuilder to ViewModelC.Builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installing FragmentCBuilderModule and ViewCBuilderModule makes fragment and view components
   * children of this activity component. Only MainActivity and LoginActivity have injector methods
   * here, so another injected activity needs its injector interface added to this list.
   * DefaultViewModelFactories.ActivityEntryPoint gives activities the Hilt view model factory.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityComponentManager reaches this builder through the ActivityComponentBuilderEntryPoint
    // on ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * ActivityRetainedC installs this module, so each activity component is created under, and can
   * use, a retained component.
   */
  @dagger.Module(
      subcomponents = BlizzardApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * The binding maps ActivityComponentBuilder to ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ClientDetailViewModel_HiltModules.KeyModule.class,
          ClientEditViewModel_HiltModules.KeyModule.class,
          ClientsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          JobDetailViewModel_HiltModules.KeyModule.class,
          JobsViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MapViewModel_HiltModules.KeyModule.class,
          MessagesViewModel_HiltModules.KeyModule.class,
          RouteDetailViewModel_HiltModules.KeyModule.class,
          RouteProcessingViewModel_HiltModules.KeyModule.class,
          RoutesViewModel_HiltModules.KeyModule.class,
          ServiceRequestsViewModel_HiltModules.KeyModule.class,
          SuppliesViewModel_HiltModules.KeyModule.class,
          UsersViewModel_HiltModules.KeyModule.class,
          WorkOrderDetailViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // SingletonC provides this builder through
    // HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * SingletonC installs this module, which puts ActivityRetainedC directly under the root.
   */
  @dagger.Module(
      subcomponents = BlizzardApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * The binding maps ActivityRetainedComponentBuilder to ActivityRetainedC.Builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * The component implements injector interfaces for seventeen fragments, and each fragment can be
   * injected only if its interface appears here. FragmentEntryPoint gives fragments the view model
   * factory. ViewWithFragmentComponentBuilderEntryPoint lets views hosted in a fragment get their
   * own component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements ClientDetailFragment_GeneratedInjector,
      ClientEditFragment_GeneratedInjector,
      ClientsFragment_GeneratedInjector,
      ExportFragment_GeneratedInjector,
      JobDetailFragment_GeneratedInjector,
      JobEditFragment_GeneratedInjector,
      JobsFragment_GeneratedInjector,
      MapFragment_GeneratedInjector,
      MessagesFragment_GeneratedInjector,
      RouteDetailFragment_GeneratedInjector,
      RouteProcessingFragment_GeneratedInjector,
      RoutesFragment_GeneratedInjector,
      ServiceRequestsFragment_GeneratedInjector,
      SuppliesFragment_GeneratedInjector,
      UserEditFragment_GeneratedInjector,
      UsersFragment_GeneratedInjector,
      WorkOrderDetailFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * FragmentComponentManager reaches this builder through ActivityC's
     * FragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * ActivityC installs this module, so every fragment component is a child of an activity
   * component.
   */
  @dagger.Module(
      subcomponents = BlizzardApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * The binding maps FragmentComponentBuilder to FragmentC.Builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * With no modules or injectors, this view component exposes only bindings inherited from
   * ActivityC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewComponentManager obtains this builder through ActivityC's
     * ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * ActivityC installs this module.
   */
  @dagger.Module(
      subcomponents = BlizzardApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * The binding maps ViewComponentBuilder to ViewC.Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * FragmentC installs the builder module for this component, so it sees fragment bindings as well
   * as activity bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * FragmentC's ViewWithFragmentComponentBuilderEntryPoint hands out this builder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * FragmentC is the only component whose module list includes this module.
   */
  @dagger.Module(
      subcomponents = BlizzardApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * The binding maps ViewWithFragmentComponentBuilder to ViewWithFragmentC.Builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
