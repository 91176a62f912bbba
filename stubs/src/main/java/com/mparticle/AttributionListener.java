// Stand-in for the mParticle SDK's com.mparticle.AttributionListener (the registry does not serve the mParticle SDK).
package com.mparticle;

public interface AttributionListener {
    void onResult(AttributionResult result);

    void onError(AttributionError error);
}
