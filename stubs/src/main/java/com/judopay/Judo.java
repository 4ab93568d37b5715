// Stand-in for the JudoPay SDK's settings object (com.judopay), which is not served here: it holds what the app sets
// and is handed to RegisterCardActivity in an intent.
package com.judopay;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builder setters store each value under a fixed key in one Bundle that build wraps; parceling
 * writes and reads that whole Bundle, so a Judo can travel in an intent.
 */
public class Judo implements Parcelable {
    private final Bundle values;

    private Judo(Bundle values) {
        this.values = values;
    }

    public static class Builder {
        private final Bundle values = new Bundle();

        public Builder setApiToken(String token) { values.putString("apiToken", token); return this; }
        public Builder setApiSecret(String secret) { values.putString("apiSecret", secret); return this; }
        public Builder setEnvironment(int environment) { values.putInt("environment", environment); return this; }
        public Builder setJudoId(String judoId) { values.putString("judoId", judoId); return this; }
        public Builder setAmount(String amount) { values.putString("amount", amount); return this; }
        public Builder setCurrency(String currency) { values.putString("currency", currency); return this; }
        public Builder setConsumerReference(String reference) { values.putString("consumerReference", reference); return this; }
        public Builder setAvsEnabled(boolean enabled) { values.putBoolean("avsEnabled", enabled); return this; }

        public Judo build() {
            return new Judo(values);
        }
    }

    String currency() {
        return values.getString("currency");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }

    public static final Creator<Judo> CREATOR = new Creator<Judo>() {
        public Judo createFromParcel(Parcel in) { return new Judo(in.readBundle(Judo.class.getClassLoader())); }
        public Judo[] newArray(int size) { return new Judo[size]; }
    };
}
