#!/usr/bin/env bash
# Makes the placeholder art in src/main/res/drawable (one solid shape each, buttons with their word)
# and the opening tone in src/main/res/raw, with Debian's imagemagick and sox; the font is a copy of
# DejaVu Sans (fonts-dejavu-core). Run from the project's root: bash tools/make-art.sh
set -e
d=src/main/res/drawable
mkdir -p $d src/main/res/raw src/main/assets
# rect NAME W H COLOUR [WORD]: a filled rectangle, with the word in a readable colour when given
rect() {
	local ink=white
	case $4 in '#e0c020'|'#f0e080'|'#f0f0f0'|'#a0e0a0'|'#f0a0a0'|'#a0b8f0'|'#d0a0f0'|'#f0b060') ink=black;; esac
	if [ -n "$5" ]; then
		convert -size $2x$3 xc:"$4" -font DejaVu-Sans-Bold -fill $ink -gravity center \
			-pointsize $(( $3 * 2 / 5 < 28 ? $3 * 2 / 5 : 28 )) -annotate 0 "$5" $d/$1.png
	else
		convert -size $2x$3 xc:"$4" $d/$1.png
	fi
}
# disc NAME SIZE COLOUR: a filled circle on a transparent square
disc() {
	convert -size $2x$2 xc:none -fill "$3" -draw "circle $(($2/2)),$(($2/2)) $(($2/2)),1" $d/$1.png
}
# the five block colours (red, green, blue, yellow, purple) and their light second looks
dark=('#d03030' '#30a030' '#3060d0' '#e0c020' '#9040c0')
light=('#f0a0a0' '#a0e0a0' '#a0b8f0' '#f0e080' '#d0a0f0')
abc=(a b c d e)
for i in 0 1 2 3 4; do
	rect block$i 48 48 ${dark[$i]}
	rect block_${i}0 48 48 ${dark[$i]}
	rect block_${i}1 48 48 ${light[$i]}
	rect main_brricon_${abc[$i]} 48 48 ${dark[$i]}
	rect main_brricon_${abc[$i]}_2 48 48 ${light[$i]}
	disc star_$i 16 ${dark[$i]}
	disc fireworks_$i 16 ${light[$i]}
done
# backdrops and panels
for n in bg_scene_game bg_scene_portal main_bg main_menu_bg; do rect $n 480 800 '#203048'; done
rect splash 480 800 '#f0f0f0' splash
for n in bg_card_dialog bg_game_pause bg_help bg_paint_dialog market_item; do rect $n 400 300 '#304060'; done
for n in bg_state_bar main_statbg prop_bar xfree_prop_panel; do rect $n 480 80 '#405070'; done
rect market_title 400 64 '#405070' market
rect xfree_prop_enable_slot_install 240 160 '#304060'
# buttons, each with its word
for n in about back buy cancel close continue continue_2 gift_draw help market more_game ok pause shop \
		sound_off sound_on start take_all; do
	rect button_$n 160 64 '#2a7a3a' "${n//_/ }"
done
rect main_menu_play 160 64 '#2a7a3a' play
rect main_menu_back 160 64 '#7a2a2a' back
rect main_statjt 96 64 '#2a7a3a' shop
rect main_statcd 96 64 '#7a2a2a' pause
rect main_menu_hero 160 160 '#e08030' hero
rect main_menu_logo 320 120 '#e0c020' logo
# labels and icons
for n in got help hight_score pause round round_win target_score; do rect label_$n 240 48 '#f0e080' "${n//_/ }"; done
for n in main_statzleftx main_statzmidx main_statzrightx; do rect $n 48 48 '#f0e080'; done
for i in 0 1 2 3 4 5 6; do rect combo_$i 200 60 '#e08030' "combo $i"; done
# the combo labels, each with the band of group sizes that ComboIndicator shows it for
combo=(main_xrzkx main_swcsxx main_xcljx main_lknjx main_fnamx main_lldjx main_hlcmx)
band=(3-4 5-6 7-8 9-10 11-12 13-14 15+)
for i in 0 1 2 3 4 5 6; do rect ${combo[$i]} 200 60 '#f0b060' ${band[$i]}; done
disc main_hy 64 '#e0c020'
rect card 96 128 '#f0f0f0' card
rect card_unknow 96 128 '#304060' '?'
for n in bomb_5 paint_5 props_2 props_5 reborn refresh_5; do rect gift_$n 300 200 '#7a2a7a' "${n//_/ }"; done
for n in app pause red; do disc icon_$n 48 '#d03030'; done
disc prop_bomb 64 '#202020'; disc xfree_icon_riddle_prop1 64 '#202020'
disc prop_paint 64 '#e08030'; disc xfree_icon_riddle_prop2 64 '#e08030'
disc prop_refresh 64 '#30a0a0'; disc xfree_icon_riddle_prop3 64 '#30a0a0'
rect prop_blank 64 64 '#506080'
# the paint palette's discs, for block types 0 to 4 in PropPanel, in the colours the board shows them
rotate=(1 2 4 5 6)
for i in 0 1 2 3 4; do disc xfree_i_rotate_${rotate[$i]} 64 ${light[$i]}; done
rect xfree_string_0 32 32 '#f0f0f0'
# the billing library's own art
for n in anim_title arrow_big arrow_little arrow_text center_about center_edit center_gameshare center_help \
		center_look center_online_service center_recharge center_safely center_save center_transaction_details \
		contract_press default_icon drag_hide edit_del exit_share game_service_tel gamehall icon_extend \
		icon_shrink member_green member_yellow more_game notification_icon online_service_logo piccode \
		piccode_refresh recharge_sale recommend_flow_two recommend_hall share_qq share_sina share_sms \
		share_weixin_timeline share_weixinfriend sound_off sound_on start_cmcc start_game start_login \
		start_logo step_focused step_unfocus title_arrow title_exit title_logo user_center window; do
	rect gc_$n 48 48 '#808080'
done
# a short 440 Hz tone and the font
sox -n -r 8000 -c 1 src/main/res/raw/opening_sound.ogg synth 0.5 sine 440 vol 0.3
cp /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf src/main/assets/font.ttf
