package com.velreria.majalahwanita.mvc.model.event;

/**
 * Asks the main screen to read its sidebar rows again.
 */
public class ReloadCategoriesEvent {
}
