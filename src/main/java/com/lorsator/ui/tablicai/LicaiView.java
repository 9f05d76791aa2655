/*
 * Lets the presenter hand the loaded config back to the fragment.
 */
package com.lorsator.ui.tablicai;

import com.lorsator.model.LicaiConfigModel;
import com.lorsator.ui.base.IView;

public interface LicaiView extends IView {

    void showConfig(LicaiConfigModel config);
}
