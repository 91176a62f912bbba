// Stand-in for Fabric Answers' com.crashlytics.android.answers.Answers (the registry does not serve it): records nothing.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}
