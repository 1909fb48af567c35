/*
 * Pairs a disease id with its name; both are public Strings with capitalised names.
 */
package com.personal.baseutils.model;

public class UserDiseaseInfo {

	public String DiseaseID;//id
	
	public String DiseaseName;

}
