// Stand-in for UpdateAppUtils' UiConfig (not served by any registry): how the update dialog looks.
package model;

/**
 * With uiType "CUSTOM" the dialog shows customLayoutId, whose views are found by the ids
 * tv_update_title, tv_update_content, btn_update_sure and btn_update_cancel.
 */
public class UiConfig {

    /**
     * Null here; the library defaults to SIMPLE.
     */
    private String uiType;
    private int customLayoutId;

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public int getCustomLayoutId() {
        return customLayoutId;
    }

    public void setCustomLayoutId(int customLayoutId) {
        this.customLayoutId = customLayoutId;
    }
}
