/*
 * Plain record of a disease dictionary entry: its id, name, sort key and creation time.
 */
package com.personal.baseutils.model;

public class DiseaseInfo {

    public String timeCreate;
    public String diseaseId;
    public String sortby ;
    public String diseaseName;
}
