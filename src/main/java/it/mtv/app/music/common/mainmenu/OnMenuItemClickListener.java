package it.mtv.app.music.common.mainmenu;

/**
 * Interfaccia del listener per il click su un elemento del menu.<br>
 *

 */
public interface OnMenuItemClickListener {

    /**
     * Metodo richiamato al click di una voce di menu.
     *
     * @param position  posizione dell'elemento cliccato
     * @param id  id dell'elemento
     */
    void onMenuItemClick(int position, long id);
}
