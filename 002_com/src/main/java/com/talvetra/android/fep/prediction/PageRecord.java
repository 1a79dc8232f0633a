/*
 * Holds one row of the page-record table, filled by PageRecordDao.readEntity from a cursor and
 * read back through its getters when insert and update statements are bound. The fields have
 * package access, and the getters and setters copy values straight through with no checks.
 */
package com.talvetra.android.fep.prediction;

/**
 * Entity mapped to table "fep_prediction_page_record".
 */
public class PageRecord {

    /**
     * A null id means the record has not been stored yet; after an insert the DAO writes the
     * generated row id here.
     */
    Long id;
    String bid;
    String vtag;
    String pageId;
    String fromPageId;
    Long accessDate;
    Long accessTs;
    /**
     * Because this is a primitive, the PAGE_TYPE column is NOT NULL, and a record whose type is
     * never set is stored as 0.
     */
    int pageType;

    public Long getId() {
        return id;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getBid() {
        return bid;
    }

    public void setAccessTs(Long accessTs) {
        this.accessTs = accessTs;
    }

    public void setVtag(String vtag) {
        this.vtag = vtag;
    }

    public String getVtag() {
        return vtag;
    }

    public void setAccessDate(Long accessDate) {
        this.accessDate = accessDate;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setFromPageId(String fromPageId) {
        this.fromPageId = fromPageId;
    }

    public String getFromPageId() {
        return fromPageId;
    }

    public Long getAccessTs() {
        return accessTs;
    }

    public int getPageType() {
        return pageType;
    }

    public Long getAccessDate() {
        return accessDate;
    }

}
