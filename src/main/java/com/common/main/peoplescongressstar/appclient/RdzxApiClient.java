/*
 * Keeps twelve request paths as instance fields that start out pointing at the mobileRdzx module.
 * setDjkhUrl rewrites all twelve to the same method names under mobileDjkh, and setRdzxUrl writes
 * back the starting values. Each instance carries its own selection, so the switch must be made on
 * the same object before its paths are read. Paths already copied into other variables are not
 * updated by either method.
 */
package com.common.main.peoplescongressstar.appclient;

public class RdzxApiClient {

    /**
     * These starting values must stay identical to the ones written in setRdzxUrl; otherwise a
     * fresh instance and one reset by setRdzxUrl would point at different paths.
     */
    public String QRYDJKHJFLBLIST = "mobileRdzx/default.do?method=qryDjkhJflbList";

    public String QRYDJKHJFMMLIST = "mobileRdzx/default.do?method=qryDjkhJfmmList";

    public String MOBILESAVEDRAFT = "mobileRdzx/default.do?method=mobileSaveDraft";


    public String QRYDJKHHISLIST = "mobileRdzx/default.do?method=qryDjkhHisList";

    public String QRYDRAFTLIST = "mobileRdzx/default.do?method=qryDraftList";


    public String SHOWDJKHDETAIL = "mobileRdzx/default.do?method=showDjkhDetail";

    public String SHOWDRAFTDETAIL = "mobileRdzx/default.do?method=showDraftDetail";

    public String DELDRAFT = "mobileRdzx/default.do?method=delDraft";

    public String MOBILEJFSB = "mobileRdzx/default.do?method=mobileJfsb";

    public String MOBILEDRAFTSTATE = "mobileRdzx/default.do?method=mobileDraftState";

    public String QUERYJFPMLIST = "mobileRdzx/default.do?method=queryJfpmList";

    public String GETJFPMDETAIL = "mobileRdzx/default.do?method=getJfpmDetail";


    /**
     * Only the module segment changes: for example, DELDRAFT goes from
     * mobileRdzx/default.do?method=delDraft to mobileDjkh/default.do?method=delDraft. A field
     * added to the class must also be set here and in setRdzxUrl, or it keeps whichever module it
     * last had.
     */
    public void setDjkhUrl() {
        QRYDJKHJFLBLIST = "mobileDjkh/default.do?method=qryDjkhJflbList";

        QRYDJKHJFMMLIST = "mobileDjkh/default.do?method=qryDjkhJfmmList";

        MOBILESAVEDRAFT = "mobileDjkh/default.do?method=mobileSaveDraft";

        QRYDJKHHISLIST = "mobileDjkh/default.do?method=qryDjkhHisList";

        QRYDRAFTLIST = "mobileDjkh/default.do?method=qryDraftList";

        SHOWDJKHDETAIL = "mobileDjkh/default.do?method=showDjkhDetail";

        SHOWDRAFTDETAIL = "mobileDjkh/default.do?method=showDraftDetail";

        DELDRAFT = "mobileDjkh/default.do?method=delDraft";

        MOBILEJFSB = "mobileDjkh/default.do?method=mobileJfsb";

        MOBILEDRAFTSTATE = "mobileDjkh/default.do?method=mobileDraftState";

        QUERYJFPMLIST = "mobileDjkh/default.do?method=queryJfpmList";

        GETJFPMDETAIL = "mobileDjkh/default.do?method=getJfpmDetail";
    }

    public void setRdzxUrl() {
        QRYDJKHJFLBLIST = "mobileRdzx/default.do?method=qryDjkhJflbList";

        QRYDJKHJFMMLIST = "mobileRdzx/default.do?method=qryDjkhJfmmList";

        MOBILESAVEDRAFT = "mobileRdzx/default.do?method=mobileSaveDraft";

        QRYDJKHHISLIST = "mobileRdzx/default.do?method=qryDjkhHisList";

        QRYDRAFTLIST = "mobileRdzx/default.do?method=qryDraftList";

        SHOWDJKHDETAIL = "mobileRdzx/default.do?method=showDjkhDetail";

        SHOWDRAFTDETAIL = "mobileRdzx/default.do?method=showDraftDetail";

        DELDRAFT = "mobileRdzx/default.do?method=delDraft";

        MOBILEJFSB = "mobileRdzx/default.do?method=mobileJfsb";

        MOBILEDRAFTSTATE = "mobileRdzx/default.do?method=mobileDraftState";

        QUERYJFPMLIST = "mobileRdzx/default.do?method=queryJfpmList";

        GETJFPMDETAIL = "mobileRdzx/default.do?method=getJfpmDetail";
    }

}
