/*
 * Holds one reference per module type, from sharing and login to network, tracking and social
 * clients, filled in once through the nested Builder. Callers chain Builder setters, then build()
 * hands the builder to the private constructor, which copies each builder field into the matching
 * registry field; Sdk.setConfig stores one registry statically for Sdk.getConfig. Nothing checks
 * that a module was supplied, so any module left unset is null in the registry and its getter
 * returns null. Each registry keeps the references as they were at build time, so later setter
 * calls on the same Builder only affect registries built afterwards.
 */
package com.dalveren.sdk.modules;

import androidx.annotation.NonNull;

import com.dalveren.addon.socialaccount.SocialAccountHandler;
import com.dalveren.sdk.modules.app.abtesting.AbTestingProvider;
import com.dalveren.sdk.modules.app.application.ApplicationInfoProvider;
import com.dalveren.sdk.modules.app.contact.ContactService;
import com.dalveren.sdk.modules.app.datastore.DataStore;
import com.dalveren.sdk.modules.app.featuretoggle.FeatureToggle;
import com.dalveren.sdk.modules.app.firebase.FirebaseTracker;
import com.dalveren.sdk.modules.app.network.NetworkService;
import com.dalveren.sdk.modules.app.price.PriceFormatter;
import com.dalveren.sdk.modules.app.react.ReactBridge;
import com.dalveren.sdk.modules.app.tongdun.TongdunProvider;
import com.dalveren.sdk.modules.app.tracker.EventTracker;
import com.dalveren.sdk.modules.app.userinfo.UserSession;
import com.dalveren.sdk.modules.ui.sharing.ShareHandler;
import com.dalveren.social.instagram.InstagramClient;
import com.dalveren.social.twitter.TwitterClient;

/**
 * Fields are set only by the private constructor and read through getters; the class offers no way
 * to change them afterwards.
 */
public class ModuleRegistry {

    /**
     * One field per module, mirrored one to one in Builder.
     */
    private ShareHandler sharing;

    private ApplicationInfoProvider application;

    /**
     * The lifecycle, login, navigator and dialog types are not imported and are written with their
     * full package names throughout the class and its Builder.
     */
    private com.dalveren.sdk.modules.ui.lifecycle.ActivityLifecycleCallback lifecycle;

    private com.dalveren.sdk.modules.ui.login.LoginProvider login;

    private NetworkService network;

    private com.dalveren.sdk.modules.ui.navigator.Navigator navigator;

    private PriceFormatter price;

    private ReactBridge react;

    private EventTracker tracker;

    private DataStore datastore;

    private com.dalveren.sdk.modules.ui.dialog.DialogProvider dialog;

    private InstagramClient instagram;

    private ContactService contact;

    /**
     * Declared with the fully qualified name of the same FirebaseTracker type imported above;
     * getFirebase returns it under the imported name.
     */
    private com.dalveren.sdk.modules.app.firebase.FirebaseTracker firebase;

    private UserSession userInfo;

    private SocialAccountHandler socialAccount;

    private TwitterClient twitter;

    private FeatureToggle featureToggle;

    private AbTestingProvider abTesting;

    private TongdunProvider tongdun;

    /**
     * Each getter returns the reference captured at build time, or null if the matching Builder
     * setter was never called.
     */
    public FeatureToggle getFeatureToggle() {
        return featureToggle;
    }

    public FirebaseTracker getFirebase() {
        return firebase;
    }

    public InstagramClient getInstagram() {
        return instagram;
    }

    public com.dalveren.sdk.modules.ui.navigator.Navigator getNavigator() {
        return navigator;
    }

    public NetworkService getNetwork() {
        return network;
    }

    public PriceFormatter getPrice() {
        return price;
    }

    public ReactBridge getReact() {
        return react;
    }

    public AbTestingProvider getAbTesting() {
        return abTesting;
    }

    public ApplicationInfoProvider getApplication() {
        return application;
    }

    public ShareHandler getSharing() {
        return sharing;
    }

    public EventTracker getTracker() {
        return tracker;
    }

    public ContactService getContact() {
        return contact;
    }

    public DataStore getDatastore() {
        return datastore;
    }

    public SocialAccountHandler getSocialAccount() {
        return socialAccount;
    }

    public com.dalveren.sdk.modules.ui.lifecycle.ActivityLifecycleCallback getLifecycle() {
        return lifecycle;
    }

    public com.dalveren.sdk.modules.ui.login.LoginProvider getLogin() {
        return login;
    }

    public TongdunProvider getTongdun() {
        return tongdun;
    }

    public com.dalveren.sdk.modules.ui.dialog.DialogProvider getDialog() {
        return dialog;
    }

    public UserSession getUserInfo() {
        return userInfo;
    }

    /**
     * The first seventeen fields go through the Builder's static accessors, called here through
     * the builder instance, which Java allows for static methods; the assignments are independent,
     * so their order does not matter.
     */
    private ModuleRegistry(Builder builder) {
        application = builder.getApplication(builder);
        login = builder.getLogin(builder);
        dialog = builder.getDialog(builder);
        sharing = builder.getSharing(builder);
        userInfo = builder.getUserInfo(builder);
        navigator = builder.getNavigator(builder);
        lifecycle = builder.getLifecycle(builder);
        network = builder.getNetwork(builder);
        firebase = builder.getFirebase(builder);
        tracker = builder.getTracker(builder);
        react = builder.getReact(builder);
        price = builder.getPrice(builder);
        instagram = builder.getInstagram(builder);
        featureToggle = builder.getFeatureToggle(builder);
        twitter = builder.getTwitter(builder);
        datastore = builder.getDatastore(builder);
        socialAccount = builder.getSocialAccount(builder);
        // These three read the builder's private fields directly, which the enclosing class may
        // do; the result matches calling getAbTesting, getTongdun and getContact.
        abTesting = builder.abTesting;
        tongdun = builder.tongdun;
        contact = builder.contact;
    }

    /**
     * Single mutable builder: every setter stores its argument on this instance and returns the
     * same instance for chaining, so a setter called twice keeps the last value.
     */
    public final static class Builder {
      private ShareHandler sharing;

      private ApplicationInfoProvider application;

      private com.dalveren.sdk.modules.ui.lifecycle.ActivityLifecycleCallback lifecycle;

      private com.dalveren.sdk.modules.ui.login.LoginProvider login;

      private NetworkService network;

      private com.dalveren.sdk.modules.ui.navigator.Navigator navigator;

      private PriceFormatter price;

      private ReactBridge react;

      private EventTracker tracker;

      private DataStore datastore;

      private com.dalveren.sdk.modules.ui.dialog.DialogProvider dialog;

      private InstagramClient instagram;

      private FeatureToggle featureToggle;

      private FirebaseTracker firebase;

      private UserSession userInfo;

      private SocialAccountHandler socialAccount;

      private TwitterClient twitter;

      private AbTestingProvider abTesting;

      private TongdunProvider tongdun;

      private ContactService contact;

        /**
         * Static reads of one builder field each, taking the builder to read as an argument
         * instead of using this; being public, they let other code inspect a builder before
         * build().
         */
        public static InstagramClient getInstagram(Builder builder) {
            return builder.instagram;
        }

        public static FeatureToggle getFeatureToggle(Builder builder) {
            return builder.featureToggle;
        }

        public static TwitterClient getTwitter(Builder builder) {
            return builder.twitter;
        }

        public static AbTestingProvider getAbTesting(Builder builder) {
            return builder.abTesting;
        }

        public static TongdunProvider getTongdun(Builder builder) {
            return builder.tongdun;
        }

        public static ContactService getContact(Builder builder) {
            return builder.contact;
        }

        public static com.dalveren.sdk.modules.ui.dialog.DialogProvider getDialog(Builder builder) {
            return builder.dialog;
        }

        public static ApplicationInfoProvider getApplication(Builder builder) {
            return builder.application;
        }

        public static ShareHandler getSharing(Builder builder) {
            return builder.sharing;
        }

        public static UserSession getUserInfo(Builder builder) {
            return builder.userInfo;
        }

        public static com.dalveren.sdk.modules.ui.login.LoginProvider getLogin(Builder builder) {
            return builder.login;
        }

        public static ReactBridge getReact(Builder builder) {
            return builder.react;
        }

        public static com.dalveren.sdk.modules.ui.navigator.Navigator getNavigator(Builder builder) {
            return builder.navigator;
        }

        public static DataStore getDatastore(Builder builder) {
            return builder.datastore;
        }

        public static SocialAccountHandler getSocialAccount(Builder builder) {
            return builder.socialAccount;
        }

        public static com.dalveren.sdk.modules.ui.lifecycle.ActivityLifecycleCallback getLifecycle(Builder builder) {
            return builder.lifecycle;
        }

        public static PriceFormatter getPrice(Builder builder) {
            return builder.price;
        }

        public static NetworkService getNetwork(Builder builder) {
            return builder.network;
        }

        public static FirebaseTracker getFirebase(Builder builder) {
            return builder.firebase;
        }

        public static EventTracker getTracker(Builder builder) {
            return builder.tracker;
        }

        /**
         * A fresh builder has every module null.
         */
        public Builder() {}

        @NonNull
        public Builder setReact(@NonNull ReactBridge react) {
            // Stored without copying, so the registry later holds this same bridge object.
            this.react = react;
            return this;
        }

        public Builder setSharing(ShareHandler sharing) {
            this.sharing = sharing;
            return this;
        }

        /**
         * Each call creates a new registry from the builder's current values, so one builder can
         * produce several registries that share the same module references.
         */
        @NonNull
        public ModuleRegistry build() {
          return new ModuleRegistry(this);
        }

        /**
         * Accepts null as well; the value is read only when build() runs.
         */
        public Builder setTracker(EventTracker tracker) {
            this.tracker = tracker;
            return this;
        }

        @NonNull
        public Builder setSocialAccount(@NonNull SocialAccountHandler socialAccount) {
          this.socialAccount = socialAccount;
          return this;
        }

        public Builder setAbTesting(@NonNull AbTestingProvider abTesting) {
            this.abTesting = abTesting;
            return this;
        }

        public Builder setTongdun(@NonNull TongdunProvider tongdun) {
            this.tongdun = tongdun;
            return this;
        }

        @NonNull
        public Builder setTwitter(@NonNull TwitterClient twitter) {
            this.twitter = twitter;
            return this;
        }

        public Builder setContact(@NonNull ContactService contact) {
            this.contact = contact;
            return this;
        }

        @NonNull
        public Builder setDatastore(@NonNull DataStore datastore) {
            this.datastore = datastore;
            return this;
        }

        @NonNull
        public Builder setDialog(@NonNull com.dalveren.sdk.modules.ui.dialog.DialogProvider dialog) {
            this.dialog = dialog;
            return this;
        }

        @NonNull
        public Builder setUserInfo(@NonNull UserSession userInfo) {
          this.userInfo = userInfo;
          return this;
        }

        @NonNull
        public Builder setFeatureToggle(@NonNull FeatureToggle featureToggle) {
            this.featureToggle = featureToggle;
            return this;
        }

        public Builder setFirebase(FirebaseTracker firebase) {
            this.firebase = firebase;
            return this;
        }

        @NonNull
        public Builder setInstagram(@NonNull InstagramClient instagram) {
          this.instagram = instagram;
          return this;
        }

        /**
         * The lifecycle callback is only stored here; this class never registers it with the
         * platform.
         */
        @NonNull
        public Builder setLifecycle(@NonNull com.dalveren.sdk.modules.ui.lifecycle.ActivityLifecycleCallback lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        @NonNull
        public Builder setLogin(@NonNull com.dalveren.sdk.modules.ui.login.LoginProvider login) {
            this.login = login;
            return this;
        }

        @NonNull
        public Builder setNavigator(@NonNull com.dalveren.sdk.modules.ui.navigator.Navigator navigator) {
            this.navigator = navigator;
            return this;
        }

        @NonNull
        public Builder setNetwork(@NonNull NetworkService network) {
            this.network = network;
            return this;
        }

        @NonNull
        public Builder setPrice(@NonNull PriceFormatter price) {
            this.price = price;
            return this;
        }

        /**
         * Setters may be called in any order and any subset; build() requires none of them.
         */
        @NonNull
        public Builder setApplication(@NonNull ApplicationInfoProvider application) {
            this.application = application;
            return this;
        }
    }
}
