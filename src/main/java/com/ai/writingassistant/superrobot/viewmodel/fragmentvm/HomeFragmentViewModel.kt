/*
 * Fetches home items through the repository singleton and posts them to homeItemList, or posts
 * null when rep.fail() reports failure or when the second block passed to launch runs.
 */
package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.main.HomeItemInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail

class HomeFragmentViewModel:BaseViewModel() {
    var homeItemList:MutableLiveData<List<HomeItemInfo>> =MutableLiveData()


    fun getHomeItem(){
        launch({
            val rep= AIWritingRepository.getInstance().getHomeItem()
            // Null, not an empty list, marks failure, so observers of homeItemList must check for
            // null.
            if (rep.fail()){
                homeItemList.value=null
            }else{
                homeItemList.value=rep.data
            }
        },{
            homeItemList.value=null
        })
    }


}
