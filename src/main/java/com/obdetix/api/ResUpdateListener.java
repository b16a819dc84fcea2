/*
 * Parses a resource-update reply on a pooled worker thread and hands it to
 * UIRexUpdateCtrl.checkResUpdate. Failures are only logged with their status code.
 */
package com.obdetix.api;

import com.obdetix.api.http.HttpResponse;
import com.obdetix.api.model.ResUpdateResult;
import com.obdetix.log.KLog;
import com.obdetix.rex.ctrl.UIRexUpdateCtrl;
import com.obdetix.utils.KsAsynThreadPool;

class ResUpdateListener extends HttpResponse.RequestListener
  {
    public void onSuccess(final String result)
    {
      // onSuccess returns at once, and the parsing and check run later on the pool thread.
      KsAsynThreadPool.getInstance().runThread(new Runnable()
      {
        public void run()
        {
          ResUpdateResult resUpdateResult = new ResUpdateResult();
          resUpdateResult.fromJson(result);
          UIRexUpdateCtrl.checkResUpdate(resUpdateResult);
        }
      });
    }

    public void onFailure(int statusCode)
    {
      KLog.debug(HttpMethod.TAG, "onFailure", String.valueOf(statusCode));
    }
  }
