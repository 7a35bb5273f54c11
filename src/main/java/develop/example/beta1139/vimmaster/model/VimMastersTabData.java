/*
 * Serializable holder for a title string, a URI string and an enabled flag, each with a plain
 * getter and setter.
 */
package develop.example.beta1139.vimmaster.model;

import java.io.Serializable;

public class VimMastersTabData implements Serializable{

    private String mTitle;
    private String mUri;
    private boolean mEnable;

    /**
     * Stores the given values as they are, with no null or format checks.
     */
    public VimMastersTabData(String title,String uri,boolean enable){
        this.mTitle = title;
        this.mUri = uri;
        this.mEnable = enable;
    }

    public String getmTitle(){
        return mTitle;
    }

    public void setmTitle(String mTitle){
        this.mTitle = mTitle;
    }

    public String getmUri(){
        return mUri;
    }

    public void setmUri(String mUri){
        this.mUri = mUri;
    }

    public boolean ismEnable(){
        return mEnable;
    }

    public void setmEnable(boolean mEnable){
        this.mEnable = mEnable;
    }
}
