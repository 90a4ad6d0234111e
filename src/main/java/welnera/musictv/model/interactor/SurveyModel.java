/*
 * Gives implementers one string ID; Category answers with its cateId.
 */
package welnera.musictv.model.interactor;

public interface SurveyModel {
    String getID();
}
