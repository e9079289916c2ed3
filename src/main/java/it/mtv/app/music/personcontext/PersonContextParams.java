/*
 * Query parameters for the person request, held as a map. It puts the id under mtvi_id, a single
 * page of up to 100 rows starting at offset 0, and stage and endpoint values read from AppConfig.
 */
package it.mtv.app.music.personcontext;

import it.mtv.app.music.utils.AppConfig;

import java.util.HashMap;

class PersonContextParams extends HashMap {
    final PersonContextRequest owner;
    final String mtvId;

    PersonContextParams(PersonContextRequest owner, String mtvId){
        this.owner = owner;
        this.mtvId = mtvId;

        this.put("mtvi_id",mtvId);

        this.put("start", "0");
        this.put("rows","100");

        this.put("stage", AppConfig.getProperty("stage"));
        this.put("endpoint", AppConfig.getProperty("endpoint"));
    }
}
