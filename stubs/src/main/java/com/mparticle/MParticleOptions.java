// Stand-in for the mParticle SDK's com.mparticle.MParticleOptions (the registry does not serve the mParticle SDK).
package com.mparticle;

import android.content.Context;

import com.mparticle.identity.IdentityApiRequest;

public class MParticleOptions {
    private final Context context;
    private final MParticle.Environment environment;
    private final int uploadInterval;
    private final AttributionListener attributionListener;
    private final IdentityApiRequest identifyRequest;

    private MParticleOptions(Builder builder) {
        context = builder.context;
        environment = builder.environment;
        uploadInterval = builder.uploadInterval;
        attributionListener = builder.attributionListener;
        identifyRequest = builder.identifyRequest;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public MParticle.Environment getEnvironment() {
        return environment;
    }

    public int getUploadInterval() {
        return uploadInterval;
    }

    public AttributionListener getAttributionListener() {
        return attributionListener;
    }

    public IdentityApiRequest getIdentifyRequest() {
        return identifyRequest;
    }

    public static class Builder {
        private final Context context;
        private MParticle.Environment environment = MParticle.Environment.AutoDetect;
        private int uploadInterval = 600;
        private AttributionListener attributionListener;
        private IdentityApiRequest identifyRequest;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder environment(MParticle.Environment environment) {
            this.environment = environment;
            return this;
        }

        public Builder uploadInterval(int uploadInterval) {
            this.uploadInterval = uploadInterval;
            return this;
        }

        public Builder attributionListener(AttributionListener attributionListener) {
            this.attributionListener = attributionListener;
            return this;
        }

        public Builder identify(IdentityApiRequest identifyRequest) {
            this.identifyRequest = identifyRequest;
            return this;
        }

        public MParticleOptions build() {
            return new MParticleOptions(this);
        }
    }
}
