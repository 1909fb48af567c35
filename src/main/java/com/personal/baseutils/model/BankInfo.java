/*
 * Serializable bank-account record with paging fields. timeCreate is a long, while every other
 * field, including the default and verified flags, is a String.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

public class BankInfo implements Serializable {
    public String userId;
    public String accountNo;
    public String bankAddress;
    public String curPage;
    public String bankTitle;
    public String defaultBank;
    public String id;
    public String pageSize;
    public long timeCreate;
    public String userName;
    public String verified;
}
