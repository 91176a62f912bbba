// Stand-in for Fabric's io.fabric.sdk.android.Kit (the registry does not serve Fabric).
package io.fabric.sdk.android;

public abstract class Kit {
}
