/*
 * Declares charging operations. Buying a Gem package with a purchase receipt answers with an
 * Account, and listing the available packages answers with Gem items.
 */
package welnera.musictv.request.interactor;

import java.util.List;

import welnera.musictv.model.user.Account;
import welnera.musictv.model.user.Gem;
import welnera.musictv.request.callback.OnResponseListener;

public interface ChargeInteractor {

    void pay(Gem gem, String receipt, OnResponseListener<Account> listener);

    void getListPackage(OnResponseListener<List<Gem>> listener);
}
