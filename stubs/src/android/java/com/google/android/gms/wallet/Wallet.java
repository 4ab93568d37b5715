package com.google.android.gms.wallet;

import android.app.Activity;

/**
 * Stand-in for Google Pay's entry point (play-services-wallet is not served here, and Google Pay is a payment service
 * that Play services run on a device): it hands out the stand-in {@link PaymentsClient}, with the members the app calls.
 */
public final class Wallet {
    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient();
    }

    /** The client's options: the Google Pay environment (production or test). */
    public static final class WalletOptions {
        final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
