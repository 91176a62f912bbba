// Stand-in for the Appboy SDK's com.appboy.ui.actions.IAction (the registry does not serve the Appboy SDK).
package com.appboy.ui.actions;

import android.content.Context;

public interface IAction {
    void execute(Context context);
}
