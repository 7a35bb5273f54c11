/*
 * Holds one history record for a level: its id, level number, pass and fail counts, gold, silver
 * and bronze counts, a date string, a millisecond date kept as text, and a map of timestamp
 * strings. Records are built either empty, then filled through the setters, or all at once from
 * strings by the parsing constructor. Every number is held as a boxed Integer, so any field can be
 * null when it has not been set.
 */
package develop.example.beta1139.vimmaster.model;

import java.util.Map;

public class HistoryData {
    private Integer id;

    /**
     * Leaves every field null, including the boxed counts, so a getter returns null until its
     * setter has been called.
     */
    public HistoryData() {

    }

    /**
     * Parses each numeric argument with new Integer(String): "3" becomes 3, while null or
     * non-numeric text throws NumberFormatException. The millisecond date is kept as text without
     * parsing, and the timestamp map is not set here, so it stays null.
     */
    public HistoryData(String id, String dateMills, String date, String lv, String passNum, String failNum, String goldNum, String silverNum, String bronzeNum) {
        this.id = new Integer(id);
        this.dateMillis = dateMills;
        this.date = date;
        this.lv = new Integer(lv);
        this.passNum = new Integer(passNum);
        this.failNum = new Integer(failNum);
        this.goldNum = new Integer(goldNum);
        this.silverNum = new Integer(silverNum);
        this.bronzeNum = new Integer(bronzeNum);
    }

    private Integer passNum;
    private Integer failNum;
    private Integer goldNum;
    private Integer silverNum;
    private Integer bronzeNum;
    private Integer lv;

    private String date;
    private String dateMillis;
    /**
     * Set only through setTimestamp; neither constructor assigns it.
     */
    private Map<String, String> timestamp;

    public void setTimestamp(Map<String, String> timestamp) {
        this.timestamp = timestamp;
    }

    public Map<String, String> getTimestamp() {
        return timestamp;
    }

    public String getDateMillis() {
        return dateMillis;
    }

    public void setDateMillis(String dateMillis) {
        this.dateMillis = dateMillis;
    }

    public Integer getBronzeNum() {
        return bronzeNum;
    }

    public void setBronzeNum(Integer bronzeNum) {
        this.bronzeNum = bronzeNum;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getFailNum() {
        return failNum;
    }

    public void setFailNum(Integer failNum) {
        this.failNum = failNum;
    }

    public Integer getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(Integer goldNum) {
        this.goldNum = goldNum;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getLv() {
        return lv;
    }

    public void setLv(Integer lv) {
        this.lv = lv;
    }

    public Integer getPassNum() {
        return passNum;
    }

    public void setPassNum(Integer passNum) {
        this.passNum = passNum;
    }

    public Integer getSilverNum() {
        return silverNum;
    }

    public void setSilverNum(Integer silverNum) {
        this.silverNum = silverNum;
    }
}
