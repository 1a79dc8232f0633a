/*
 * Holds the parsed linked-users part of a room profile reply: data carries the host and emcee id
 * lists, the hour list text and id, and conference_data. conference_data splits the seats into the
 * MC list and the guest list, each entry a ConferenceItemEntity with ids, position, mute type,
 * profile, score, rank and label. Getters return the raw fields, so any of them may be null when
 * the reply leaves its key out.
 */
package com.talvetra.molive.api.beans;

import java.util.List;

/**
 * Who is linked in a room: the hosts, the emcees and the conference seats (the MC's and the
 * guests').
 */
public class RoomProfileLink extends BaseApiBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        public ConferenceDataEntity conference_data;
        public List<String> hosts;
        public List<String> room_emcee_list;
        public String hourListText;
        public String hourListId;

        public ConferenceDataEntity getConference_data() {
            return conference_data;
        }

        public static class ConferenceDataEntity {
            public List<ConferenceItemEntity> mc;
            public List<ConferenceItemEntity> list;
            public String extJson;

            public List<ConferenceItemEntity> getList() {
                return list;
            }
        }

        public static class ConferenceItemEntity {
            public String momoid;
            public String agora_momoid;
            public int positionIndex;
            public int mute_type;
            public String avatar;
            public String nickname;
            public long score;
            public List<String> rank_avatar;
            public String rankText;
            public int labelType;
            public String labelText;
            /** 1 while the guest has paused their stream. */
            public int slave_pause;

            public String getMomoid() {
                return momoid;
            }

            public int getMute_type() {
                return mute_type;
            }

            /**
             * True only when slave_pause is exactly 1; 0, a missing key or any other value counts
             * as not paused.
             */
            public boolean slaveLivePause() {
                return slave_pause == 1;
            }
        }
    }
}
