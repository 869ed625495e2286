/*
 * Declares data access for UserApp entities: a suspending bulk save and a Flow that reads every
 * stored app.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.userApps;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.UserApp;

public interface UserAppsDao{

    /**
     * This follows the Kotlin suspend convention. The continuation receives Unit on completion,
     * and the Object return is either the result or a suspension marker.
     */
    public Object saveUserApps(List<UserApp> userApps, Continuation<? super Unit> uContinuation);

    Flow<List<UserApp>> readAll();


}
