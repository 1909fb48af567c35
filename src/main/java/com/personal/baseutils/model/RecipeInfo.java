/*
 * Three public String fields giving a recipe's id, name and logo; it has no behaviour.
 */
package com.personal.baseutils.model;

public class RecipeInfo {
	
	public String recipeId;
	public String recipeName;
	public String recipeLogo;

}
